/*
 * Wire protobuf enum of two taxi charge types numbered 1 and 2, read back through getValue.
 */
package com.didi.sdk.protobuf;

import com.squareup.wire.ProtoEnum;

public enum TaxiChargeType
  implements ProtoEnum
{

  kChargeTypeRoad(1),

  kChargeTypePrice(2);
  
  public final int value;
  
  private TaxiChargeType(int value)
  {
    this.value = value;
  }
  
  @Override
  public int getValue()
  {
    return this.value;
  }
}
