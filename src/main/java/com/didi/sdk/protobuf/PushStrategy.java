/*
 * Wire protobuf enum of push delivery strategies; each constant carries its wire number, 1 to 4,
 * which getValue returns for encoding.
 */
package com.didi.sdk.protobuf;

import com.squareup.wire.ProtoEnum;

public enum PushStrategy implements
    ProtoEnum {
  
  kPushStrategyNoResponse(1),
  
  kPushStrategyStatResponse(2),
  
  kPushStrategyTryBest(3),
  
  kPushStrategyMobileMsg(4);
  
  public final int value;
  
  PushStrategy(int paramInt) {
    this.value = paramInt;
  }
  
  @Override
  public int getValue() {
    return this.value;
  }
}
