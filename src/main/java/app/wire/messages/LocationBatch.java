/*
 * Wraps a timestamped list of LocationPoint messages and an optional coordinate type as an
 * immutable Wire protobuf message. The Builder gathers the three values, and build checks that the
 * required timestamp is set. The message constructor then passes the point list through
 * Message.immutableCopyOf before storing it.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.didi.sdk.protobuf.CoordinateType;
import com.squareup.wire.Message;

import java.util.Collections;
import java.util.List;

public final class LocationBatch
  extends Message
{
  public static final Long DEFAULT_TIMESTAMP = Long.valueOf(0L);
  public static final List<LocationPoint> DEFAULT_POINTS = Collections.emptyList();
  /**
   * Only a value a reader may fall back to. A batch built without coordinateType() holds null
   * here.
   */
  public static final CoordinateType DEFAULT_COORDINATE_TYPE = CoordinateType.BD_09;
  @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.UINT64)
  public final Long timestamp;
  /**
   * Repeated field holding the points in order; build does not require it to be non-empty.
   */
  @ProtoField(label=Message.Label.REPEATED, messageType=LocationPoint.class, tag=2)
  public final List<LocationPoint> points;
  @ProtoField(tag=3, type=Message.Datatype.ENUM)
  public final CoordinateType coordinateType;
  
  public LocationBatch(Builder builder)
  {
    this(builder.timestamp, builder.points, builder.coordinateType);
    setBuilder(builder);
  }
  
  public LocationBatch(Long timestamp, List<LocationPoint> points, CoordinateType coordinateType)
  {
    this.timestamp = timestamp;
    this.points = Message.immutableCopyOf(points);
    this.coordinateType = coordinateType;
  }
  
  public boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof LocationBatch)) {
      return false;
    }
    LocationBatch batch = (LocationBatch)other;
    return (equals(this.timestamp, batch.timestamp)) && (equals(this.points, batch.points)) && (equals(this.coordinateType, batch.coordinateType));
  }
  
  public int hashCode()
  {
    int j = this.hashCode;
    int i = j;
    if (j == 0)
    {
      if (this.timestamp != null) {
        i = this.timestamp.hashCode();
      } else {
        i = 0;
      }
      j = i * 37;
      // a missing list hashes as 1, unlike the other fields
      if (this.points != null) {
        i = this.points.hashCode();
      } else {
        i = 1;
      }
      // From here i and j swap roles: i carries the running sum and j the coordinate type's hash.
      // Example: timestamp 1, an empty list and no coordinate type give j = 37 and i = 1, since an
      // empty List hashes to 1 just like a missing one. Then i = (37 + 1) * 37 = 1406, and adding
      // 0 gives 1406.
      i = (j + i) * 37;
      if (this.coordinateType != null) {
        j = this.coordinateType.hashCode();
      } else {
        j = 0;
      }
      this.hashCode = (i + j);
      i = this.hashCode;
    }
    return i;
  }
  
  public static final class Builder
    extends Message.Builder<LocationBatch>
  {
    public Long timestamp;
    public List<LocationPoint> points;
    public CoordinateType coordinateType;
    
    public Builder() {}
    
    /**
     * A null source leaves all three fields null. Otherwise the points go through Message.copyOf
     * instead of being assigned directly like the other two fields.
     */
    public Builder(LocationBatch batch)
    {
      super(batch);
      if (batch == null) {
        return;
      }
      this.timestamp = batch.timestamp;
      this.points = Message.copyOf(batch.points);
      this.coordinateType = batch.coordinateType;
    }
    
    public LocationBatch build()
    {
      checkRequiredFields();
      return new LocationBatch(this);
    }
    
    /**
     * Points set through this setter pass Message.Builder.checkForNulls, which rejects a list
     * holding a null element; assigning the public field directly skips that check.
     */
    public Builder points(List<LocationPoint> points)
    {
      this.points = Message.Builder.checkForNulls(points);
      return this;
    }
    
    public Builder coordinateType(CoordinateType coordinateType)
    {
      this.coordinateType = coordinateType;
      return this;
    }
    
    public Builder timestamp(Long timestamp)
    {
      this.timestamp = timestamp;
      return this;
    }
  }
}
