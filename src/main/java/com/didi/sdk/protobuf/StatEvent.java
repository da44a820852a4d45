package com.didi.sdk.protobuf;

import sdk.proto.base.EnumValue;

/**
 * getValue reports the explicit numbers 0 to 2, so reordering the constants keeps them.
 */
public enum StatEvent
  implements EnumValue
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
