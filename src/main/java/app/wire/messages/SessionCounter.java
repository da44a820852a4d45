/*
 * Pairs a required session id with an optional count in a small immutable Wire protobuf message,
 * built through its Builder, whose build checks that the id is set.
 */
package app.wire.messages;

import com.squareup.wire.ProtoField;
import com.squareup.wire.Message;

public final class SessionCounter
  extends Message
{
  public static final Long DEFAULT_SESSION_ID = Long.valueOf(0L);
  public static final Integer DEFAULT_COUNT = Integer.valueOf(0);
  @ProtoField(label=Message.Label.REQUIRED, tag=1, type=Message.Datatype.UINT64)
  public final Long sessionId;
  @ProtoField(tag=2, type=Message.Datatype.INT32)
  public final Integer count;
  
  public SessionCounter(Builder builder)
  {
    this(builder.sessionId, builder.count);
    setBuilder(builder);
  }
  
  /**
   * Assigns both values directly with no check, so sessionId can be null when this constructor is
   * called outright.
   */
  public SessionCounter(Long sessionId, Integer count)
  {
    this.sessionId = sessionId;
    this.count = count;
  }
  
  public boolean equals(Object other)
  {
    if (other == this) {
      return true;
    }
    if (!(other instanceof SessionCounter)) {
      return false;
    }
    SessionCounter counter = (SessionCounter)other;
    return (equals(this.sessionId, counter.sessionId)) && (equals(this.count, counter.count));
  }
  
  /**
   * Example: sessionId 5 and count 3 hash to 5 * 37 + 3 = 188, which is then cached in the
   * inherited hashCode field; a null count adds 0.
   */
  public int hashCode()
  {
    int j = this.hashCode;
    int i = j;
    if (j == 0)
    {
      if (this.sessionId != null) {
        i = this.sessionId.hashCode();
      } else {
        i = 0;
      }
      j = i * 37;
      if (this.count != null) {
        i = this.count.hashCode();
      } else {
        i = 0;
      }
      this.hashCode = (j + i);
      i = this.hashCode;
    }
    return i;
  }
  
  public static final class Builder
    extends Message.Builder<SessionCounter>
  {
    public Long sessionId;
    public Integer count;
    
    public Builder() {}
    
    public Builder(SessionCounter counter)
    {
      super(counter);
      if (counter == null) {
        return;
      }
      this.sessionId = counter.sessionId;
      this.count = counter.count;
    }
    
    /**
     * checkRequiredFields stops the build while sessionId is null; count may stay null.
     */
    public SessionCounter build()
    {
      checkRequiredFields();
      return new SessionCounter(this);
    }
    
    public Builder count(Integer count)
    {
      this.count = count;
      return this;
    }
    
    public Builder sessionId(Long sessionId)
    {
      this.sessionId = sessionId;
      return this;
    }
  }
}
