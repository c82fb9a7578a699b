/*
 * Renders a protobuf-style message as indented text using reflection. appendMessage scans the
 * message's declared methods for setters, has-methods and getters, picks which getters to print
 * and passes each value to appendField. appendField expands lists and maps, recurses into nested
 * messages and map entries at two more spaces of indent, and writes scalars inline. Field names
 * are turned from camel case into snake case, and unknown fields are printed under their field
 * number.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class MessageFormatter {
  /**
   * Shared run of spaces that appendIndent copies from in chunks.
   */
  public static final char[] SPACES = new char[80];
  
  static {
    Arrays.fill(SPACES, ' ');
  }
  
  /**
   * Writes the indent in chunks of at most 80 spaces; for example, an indent of 100 appends 80
   * spaces and then 20.
   */
  public static void appendIndent(int indent, StringBuilder builder) { int i = indent;
    for (;;) {
      if (i <= 0)
        return; 
      int j = i;
      if (i > SPACES.length)
        j = SPACES.length; 
      builder.append(SPACES, 0, j);
      i -= j;
    } 
  }
  
  public static void appendField(StringBuilder builder, int indent, String name, Object value) {
    // Each list element, and each map entry, becomes its own field line under the same name, as a
    // repeated field would.
    if (value instanceof List) {
      for (Object item : (List<?>)value)
        appendField(builder, indent, name, item); 
      return;
    } 
    if (value instanceof Map) {
      for (Map.Entry<Object, Object> entry : ((Map<Object, Object>)value).entrySet())
        appendField(builder, indent, name, entry); 
      return;
    } 
    builder.append('\n');
    appendIndent(indent, builder);
    String str = name;
    // Camel case becomes snake case: the first letter is lowercased with no underscore, and every
    // later capital adds one, so viewBox becomes view_box and URL becomes u_r_l.
    if (!name.isEmpty()) {
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append(Character.toLowerCase(name.charAt(0)));
      for (char c = '\001'; c < name.length(); c++) {
        char c1 = name.charAt(c);
        if (Character.isUpperCase(c1))
          stringBuilder.append("_"); 
        stringBuilder.append(Character.toLowerCase(c1));
      } 
      str = stringBuilder.toString();
    } 
    builder.append(str);
    // String values are encoded with CharsetHolder.charset and written in quotes through the same
    // nb4.g call as byte strings.
    if (value instanceof String) {
      builder.append(": \"");
      ByteArrayString empty = ByteString2.EMPTY;
      builder.append(nb4.g(new ByteArrayString(((String)value).getBytes(CharsetHolder.charset))));
      builder.append('"');
      return;
    } 
    if (value instanceof ByteString2) {
      builder.append(": \"");
      builder.append(nb4.g((ByteString2)value));
      builder.append('"');
      return;
    } 
    // A nested message opens a brace, prints its fields two spaces deeper, and closes the brace at
    // the original indent.
    if (value instanceof b91) {
      builder.append(" {");
      appendMessage((b91)value, builder, indent + 2);
      builder.append("\n");
      appendIndent(indent, builder);
      builder.append("}");
      return;
    } 
    // A map entry prints as a block holding a key field and a value field.
    if (value instanceof Map.Entry) {
      builder.append(" {");
      Map.Entry entry = (Map.Entry)value;
      indent += 2;
      appendField(builder, indent, "key", entry.getKey());
      appendField(builder, indent, "value", entry.getValue());
      builder.append("\n");
      appendIndent(indent - 2, builder);
      builder.append("}");
      return;
    } 
    // Any other value is written with its toString after a colon.
    builder.append(": ");
    builder.append(value);
  }
  
  public static void appendMessage(b91 message, StringBuilder builder, int indent) {
    HashSet<String> hashSet = new HashSet<String>();
    HashMap<String, Method> hashMap = new HashMap<String, Method>();
    TreeMap<String, Method> treeMap = new TreeMap<String, Method>();
    Method[] arrayOfMethod = message.getClass().getDeclaredMethods();
    // Only instance methods with names of at least three characters count. Setters are recorded by
    // name whatever their visibility or parameters; has- and get-methods must be public and take
    // no parameters.
    for (Method method : arrayOfMethod) {
      if (!Modifier.isStatic(method.getModifiers()) && (method.getName()).length() >= 3)
        if (method.getName().startsWith("set")) {
          hashSet.add(method.getName());
        } else if (Modifier.isPublic(method.getModifiers()) && (method.getParameterTypes()).length == 0) {
          if (method.getName().startsWith("has")) {
            hashMap.put(method.getName(), method);
          } else if (method.getName().startsWith("get")) {
            treeMap.put(method.getName(), method);
          } 
        }  
    } 
    // The TreeMap sorts getters by name, so fields print in alphabetical order of their getters.
    for (Map.Entry<String, Method> entry : treeMap.entrySet()) {
      String str = entry.getKey().substring(3);
      // A getter returning exactly List whose name ends in List, but not OrBuilderList, prints as
      // a repeated field; for example, getItemsList prints under items.
      if (str.endsWith("List") && !str.endsWith("OrBuilderList") && !str.equals("List")) {
        Method method = entry.getValue();
        if (method != null && method.getReturnType().equals(List.class)) {
          appendField(builder, indent, str.substring(0, str.length() - 4), b91.m(method, message));
          continue;
        } 
      } 
      // A public, non-deprecated getter returning Map whose name ends in Map prints as a map field
      // with the suffix dropped.
      if (str.endsWith("Map") && !str.equals("Map")) {
        Method method = entry.getValue();
        if (method != null && method.getReturnType().equals(Map.class)
            && !method.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(method.getModifiers())) {
          appendField(builder, indent, str.substring(0, str.length() - 3), b91.m(method, message));
          continue;
        } 
      } 
      // Scalar getters need a matching setter; a name ending in Bytes is skipped when the plain
      // getter exists, so getNameBytes is dropped when getName is present.
      if (hashSet.contains("set" + str) && (!str.endsWith("Bytes") || !treeMap.containsKey("get" + str.substring(0, str.length() - 5)))) {
        Method method1 = entry.getValue();
        Method method2 = hashMap.get("has" + str);
        if (method1 == null)
          continue; 
        Object object = b91.m(method1, message);
        boolean show;
        if (method2 == null) {
          // without a "has" method, only values that differ from the default are printed
          boolean isDefault;
          if (object instanceof Boolean) {
            isDefault = !((Boolean)object);
          } else if (object instanceof Integer) {
            isDefault = ((Integer)object).intValue() == 0;
          } else if (object instanceof Float) {
            // Raw bits are compared, so -0.0 counts as non-default and is printed.
            isDefault = Float.floatToRawIntBits(((Float)object).floatValue()) == 0;
          } else if (object instanceof Double) {
            isDefault = Double.doubleToRawLongBits(((Double)object).doubleValue()) == 0L;
          } else if (object instanceof String) {
            isDefault = object.equals("");
          } else if (object instanceof ByteString2) {
            isDefault = object.equals(ByteString2.EMPTY);
          } else if (object instanceof e1) {
            isDefault = object == ((e1)object).a();
          } else {
            // Enums default at ordinal 0; any other type, null included, counts as non-default and
            // is printed.
            isDefault = object instanceof Enum && ((Enum<?>)object).ordinal() == 0;
          } 
          show = !isDefault;
        } else {
          // When a has-method exists, its result alone decides whether the field is printed.
          show = (Boolean)b91.m(method2, message);
        } 
        if (show)
          appendField(builder, indent, str, object); 
      } 
    } 
    UnknownFields unknownFields = message.unknownFields;
    if (unknownFields == null)
      return; 
    // Unknown fields are named by the wire tag shifted right by three, which is the field number;
    // tag 42 prints as field 5.
    for (int j = 0; j < unknownFields.count; j++)
      appendField(builder, indent, String.valueOf(unknownFields.tags[j] >>> 3), unknownFields.values[j]); 
  }
}
