package com.didi.sdk.protobuf;

import sdk.proto.base.EnumValue;

/**
 * Wire numbers start at 0 here, while PushStrategy starts at 1.
 */
public enum RelationType
  implements EnumValue
{

  kRelationTypeRealTime(0),

  kRelationTypeReservation(1);
  
  public final int value;
  
  private RelationType(int value)
  {
    this.value = value;
  }
  
  @Override
  public int getValue()
  {
    return this.value;
  }
}
