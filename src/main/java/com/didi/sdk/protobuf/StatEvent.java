/*
 * Wire protobuf enum of statistic events, send as 0, receive as 1 and view as 2, whose numbers
 * getValue returns.
 */
package com.didi.sdk.protobuf;

import com.squareup.wire.ProtoEnum;

public enum StatEvent
  implements ProtoEnum
{

  kStatEventSend(0),

  kStatEventRecv(1),

  kStatEventView(2);
  
  public final int value;
  
  private StatEvent(int value)
  {
    this.value = value;
  }
  
  @Override
  public int getValue()
  {
    return this.value;
  }
}
