/*
 * Runs the app's Wire 1.x message classes through the real wire-runtime. messageClasses scans
 * fixed classpath directories for every Message subclass. build fills a message through its nested
 * Builder, using sample for each field's value, and recurses into nested messages up to a fixed
 * depth. The first test round-trips fully populated messages. The second leaves out one field at a
 * time and checks that only required fields make build() refuse. The third parses hand-written
 * encodings of the messages the app reads and checks the decoded values.
 */
package app.wire.messages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.nimble.proto.UserInfoMessage;
import app.proto.report.Report;
import app.proto.report.Summary;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import com.squareup.wire.Wire;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import okio.ByteString;
import org.junit.Test;

/** The app's Wire 1.x messages against the real wire-runtime: encoding, decoding, required fields. */
public class WireMessagesTest {

  /**
   * Classpath resource directories, not package names: messageClasses turns '/' into '.' to load
   * each class.
   */
  private static final String[] PACKAGES = {
      "app/wire/messages", "app/messages", "app/proto/report", "app/nimble/proto"};

  /** Every message, with each of its fields set (scalars, enums, bytes, lists, nested messages), survives toByteArray and parseFrom. */
  @Test
  public void everyMessageRoundTripsWithItsFieldsSet() throws Exception {
    // Failures are collected rather than asserted per message, so one run reports every broken
    // class at once.
    List<String> failures = new ArrayList<>();
    for (Class<? extends Message> type : messageClasses()) {
      try {
        Message sent = build(type, null, 0);
        byte[] bytes = sent.toByteArray();
        Message got = new Wire().parseFrom(bytes, type);
        // build sets every field, so a field that reads null after parsing did not survive
        // encoding.
        for (Field f : protoFields(type)) {
          if (f.get(got) == null) failures.add(type.getName() + "." + f.getName() + " lost");
        }
        if (!sent.equals(got)) failures.add(type.getName() + " not equal after decoding");
        // Re-encoding the parsed message must reproduce the exact bytes, not just an equal
        // message.
        assertArrayEquals(bytes, got.toByteArray());
      } catch (Throwable e) {
        failures.add(type.getName() + ": " + e);
      }
    }
    assertEquals(Collections.emptyList(), failures);
  }

  /** Leaving out one field is refused by build() exactly where the message declares it required. */
  @Test
  public void requiredFieldLeftUnsetIsRefusedWhereDeclared() throws Exception {
    List<String> failures = new ArrayList<>();
    // Counts required fields so the test fails if no message declares one, which would make the
    // check below vacuous.
    int required = 0;
    for (Class<? extends Message> type : messageClasses()) {
      for (Field f : protoFields(type)) {
        boolean isRequired = f.getAnnotation(ProtoField.class).label() == Message.Label.REQUIRED;
        boolean refused = false;
        try {
          build(type, f, 0);
        } catch (InvocationTargetException e) {
          // build() is invoked reflectively, so a builder's refusal arrives wrapped in
          // InvocationTargetException. Only an IllegalStateException cause counts as a refusal.
          refused = e.getCause() instanceof IllegalStateException;
        }
        if (isRequired) required++;
        // Flags both directions: an optional field whose absence is refused, and a required field
        // whose absence is accepted.
        if (refused != isRequired) failures.add(type.getName() + "." + f.getName());
      }
    }
    assertTrue(required > 0);
    assertEquals(Collections.emptyList(), failures);
  }

  /** The messages the app's jobs read decode bytes written by another encoder. */
  @Test
  public void decodesTheMessagesTheAppReads() throws Exception {
    // Hex written by hand in protobuf wire format, one tag-and-value group per string piece; the
    // asserts below give the values each group must decode to.
    UserInfoMessage notice = new Wire().parseFrom(ByteString.decodeHex(
        "08a40d" + "120174" + "1a0163" + "22016c" + "2a0132" + "32016e" + "3803").toByteArray(),
        UserInfoMessage.class);
    assertEquals(Long.valueOf(1700), notice.timestamp);
    assertEquals(Arrays.asList("t", "c", "l", "2", "n", 3),
        Arrays.asList(notice.token, notice.phone, notice.uid, notice.appType, notice.cityId, notice.source));

    Envelope3 envelope = new Wire().parseFrom(ByteString.decodeHex(
        "0805" + "12026869" + "180a" + "2a0168" + "4a016b").toByteArray(), Envelope3.class);
    assertEquals(Integer.valueOf(5), envelope.code);
    assertEquals(ByteString.encodeUtf8("hi"), envelope.payload);
    assertEquals(Long.valueOf(10), envelope.offset);
    assertEquals("h", envelope.host);
    assertEquals("k", envelope.token);

    String record = "0805" + "1203474741";
    // The summary bytes nest the record bytes, and the report bytes nest the summary, so three
    // levels of embedded messages are decoded.
    String summary = "09000000000000f03f" + "8501" + "0000803f" + "9a0107" + record;
    Report report = new Wire().parseFrom(ByteString.decodeHex(
        "0a19" + summary + "2204" + "08021001").toByteArray(), Report.class);
    Summary s = report.summaries.get(0);
    assertEquals(Double.valueOf(1.0), s.minimum);
    assertEquals(Collections.singletonList(1.0f), s.scores);
    assertEquals(Long.valueOf(5), s.items.get(0).timestamp);
    assertEquals("GGA", s.items.get(0).label);
    assertEquals(Long.valueOf(2), report.counters.get(0).total);
    assertEquals(Integer.valueOf(1), report.counters.get(0).hits);
  }

  @SuppressWarnings("unchecked")
  private static List<Class<? extends Message>> messageClasses() throws Exception {
    List<Class<? extends Message>> out = new ArrayList<>();
    for (String pkg : PACKAGES) {
      for (URL url : Collections.list(WireMessagesTest.class.getClassLoader().getResources(pkg)))
      for (String name : new File(url.toURI()).list()) {
        // Nested Builder classes are skipped. Other nested classes stay and are filtered by the
        // Message check below.
        if (!name.endsWith(".class") || name.contains("$Builder")) continue;
        // Strips the 6-character ".class" suffix to get the simple class name.
        Class<?> c = Class.forName(pkg.replace('/', '.') + "." + name.substring(0, name.length() - 6));
        if (Message.class.isAssignableFrom(c)) out.add((Class<? extends Message>) c);
      }
    }
    // Guards against a scan that silently finds too few classes, for example when a directory is
    // missing from the classpath.
    assertTrue(out.size() > 150);
    return out;
  }

  private static List<Field> protoFields(Class<?> type) {
    List<Field> out = new ArrayList<>();
    for (Field f : type.getDeclaredFields()) {
      if (f.isAnnotationPresent(ProtoField.class)) out.add(f);
    }
    return out;
  }

  /** Builds a message through its Builder's field-named methods, each field set but {@code skip}. */
  private static Message build(Class<?> type, Field skip, int depth) throws Exception {
    // Each message's builder is its nested class named $Builder, created through a public
    // no-argument constructor.
    Message.Builder<?> builder =
        (Message.Builder<?>) Class.forName(type.getName() + "$Builder").getConstructor().newInstance();
    for (Field f : protoFields(type)) {
      if (f.equals(skip)) continue;
      Class<?> element = f.getType();
      // For a repeated field, the sample is built for the list's element type, taken from the
      // generic parameter.
      if (f.getType() == List.class) {
        element = (Class<?>) ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
      }
      Object value = sample(element, depth);
      // A null sample means a nested message past the depth limit, so that field is left unset.
      if (value == null) continue;
      // Repeated fields get two copies of the sample, so list encoding of more than one element is
      // exercised.
      if (f.getType() == List.class) value = Arrays.asList(value, value);
      // The setter is the builder method named after the field and taking the field's declared
      // type, which is List for repeated fields.
      builder.getClass().getMethod(f.getName(), f.getType()).invoke(builder, value);
    }
    // Calling build() reflectively is what turns a builder's refusal into the
    // InvocationTargetException the required-field test catches.
    return (Message) Message.Builder.class.getMethod("build").invoke(builder);
  }

  private static Object sample(Class<?> c, int depth) throws Exception {
    if (c == Integer.class) return 7;
    if (c == Long.class) return 9L;
    if (c == Boolean.class) return true;
    if (c == String.class) return "s";
    if (c == Double.class) return 1.5;
    if (c == Float.class) return 2.5f;
    if (c == ByteString.class) return ByteString.encodeUtf8("b");
    // Takes the last constant, for example index 2 of a three-constant enum.
    if (c.isEnum()) return c.getEnumConstants()[c.getEnumConstants().length - 1];
    // Any other type is treated as a nested message. Starting from build(type, null, 0), nested
    // messages are built at depths 1 to 3. At depth 3 sample returns null, so recursive message
    // types stop.
    return depth < 3 ? build(c, null, depth + 1) : null;
  }
}
