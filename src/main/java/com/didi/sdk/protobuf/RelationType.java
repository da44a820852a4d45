/*
 * Wire protobuf enum with two relation kinds, real-time as 0 and reservation as 1, read through
 * getValue.
 */
package com.didi.sdk.protobuf;

import com.squareup.wire.ProtoEnum;

public enum RelationType
  implements ProtoEnum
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
