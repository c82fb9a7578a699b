/*
 * Renders message objects as indented, text-format-style output, finding their fields by
 * reflection. appendMessage treats each public no-argument getter with a matching setter as a
 * field, and takes list and map getters by their name suffix. It passes each value to appendField,
 * which writes one line per value. appendField recurses into lists, maps, map entries and nested
 * messages, adding two spaces of indent per level. Unknown fields come last, named by their tag
 * shifted right by three.
 */
package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class TextFormatPrinter
{
  /**
   * Holds 80 spaces, so indentation is copied in chunks rather than appended one character at a
   * time.
   */
  public static final char[] SPACES = new char[80];

  static
  {
    Arrays.fill(SPACES, ' ');
  }

  public static void appendIndent(int count, StringBuilder builder)
  {
    // For example, a count of 170 appends 80, 80 and then 10 spaces.
    while (count > 0)
    {
      int chunk = 80;
      if (count <= 80)
        chunk = count;
      builder.append(SPACES, 0, chunk);
      count -= chunk;
    }
  }

  public static void appendField(StringBuilder builder, int indent, String name, Object value)
  {
    if (value instanceof List)
    {
      // Each list element is printed as its own line under the same name, so an empty list prints
      // nothing.
      for (Object element : (List<?>)value)
        appendField(builder, indent, name, element);
    }
    else if (value instanceof Map)
    {
      // Each map entry becomes a block with key and value lines, through the Map.Entry branch
      // below.
      for (Map.Entry<?, ?> entry : ((Map<?, ?>)value).entrySet())
        appendField(builder, indent, name, entry);
    }
    else
    {
      builder.append('\n');
      appendIndent(indent, builder);
      if (!name.isEmpty())
      {
        // camelCase -> snake_case
        StringBuilder snakeCase = new StringBuilder();
        // For example, "fooBarBaz" becomes "foo_bar_baz" and "URL" becomes "u_r_l"; an empty name
        // is left unchanged.
        snakeCase.append(Character.toLowerCase(name.charAt(0)));
        for (int i = 1; i < name.length(); i++)
        {
          char c = name.charAt(i);
          if (Character.isUpperCase(c))
            snakeCase.append("_");
          snakeCase.append(Character.toLowerCase(c));
        }
        name = snakeCase.toString();
      }
      builder.append(name);
      if (value instanceof String)
      {
        builder.append(": \"");
        String text = (String)value;
        ByteData empty = ByteData.EMPTY;
        // The string is encoded as UTF-8 bytes and escaped the same way as a ByteData value.
        builder.append(IntUtils.escapeBytes(new ByteData(text.getBytes(BytesUtil.UTF_8))));
        builder.append('"');
      }
      else if (value instanceof ByteData)
      {
        builder.append(": \"");
        builder.append(IntUtils.escapeBytes((ByteData)value));
        builder.append('"');
      }
      else if (value instanceof Message)
      {
        builder.append(" {");
        // Nested fields go two spaces deeper, and the closing brace returns to the current indent.
        appendMessage((Message)value, builder, indent + 2);
        builder.append("\n");
        appendIndent(indent, builder);
        builder.append("}");
      }
      else if (value instanceof Map.Entry)
      {
        builder.append(" {");
        Map.Entry<?, ?> entry = (Map.Entry<?, ?>)value;
        int innerIndent = indent + 2;
        appendField(builder, innerIndent, "key", entry.getKey());
        appendField(builder, innerIndent, "value", entry.getValue());
        builder.append("\n");
        appendIndent(indent, builder);
        builder.append("}");
      }
      else
      {
        builder.append(": ");
        // Any other value, such as numbers, booleans or enums, is written through its toString.
        builder.append(value);
      }
    }
  }

  public static void appendMessage(Message message, StringBuilder builder, int indent)
  {
    // Setters are kept only as names to test against. The TreeMap sorts getters by name, which
    // fixes the order of the output.
    Set<String> setters = new HashSet<>();
    Map<String, Method> hazzers = new HashMap<>();
    Map<String, Method> getters = new TreeMap<>();
    Method[] declaredMethods = message.getClass().getDeclaredMethods();
    for (Method method : declaredMethods)
    {
      // Static methods and names shorter than three characters are ignored; setters count whatever
      // their visibility or parameters.
      if (!Modifier.isStatic(method.getModifiers()) && method.getName().length() >= 3)
      {
        if (method.getName().startsWith("set"))
        {
          setters.add(method.getName());
        }
        else if (Modifier.isPublic(method.getModifiers()) && method.getParameterTypes().length == 0)
        {
          if (method.getName().startsWith("has"))
            hazzers.put(method.getName(), method);
          else if (method.getName().startsWith("get"))
            getters.put(method.getName(), method);
        }
      }
    }
    for (Map.Entry<String, Method> entry : getters.entrySet())
    {
      String suffix = entry.getKey().substring(3);
      // For example, getItemsList returning List is printed under the name "Items", which then
      // becomes "items". OrBuilderList getters and a bare getList are skipped.
      if (suffix.endsWith("List") && !suffix.endsWith("OrBuilderList") && !suffix.equals("List"))
      {
        Method getter = entry.getValue();
        if (getter != null && getter.getReturnType().equals(List.class))
        {
          appendField(builder, indent, suffix.substring(0, suffix.length() - 4), Message.invokeGetter(getter, message));
          continue;
        }
      }
      if (suffix.endsWith("Map") && !suffix.equals("Map"))
      {
        Method getter = entry.getValue();
        if (getter != null && getter.getReturnType().equals(Map.class)
            && !getter.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(getter.getModifiers()))
        {
          appendField(builder, indent, suffix.substring(0, suffix.length() - 3), Message.invokeGetter(getter, message));
          continue;
        }
      }
      // A getter counts as a field only if a matching setter exists. A Bytes variant is skipped
      // when the plain getter exists, so getNameBytes is skipped when getName exists.
      if (setters.contains("set".concat(suffix))
          && (!suffix.endsWith("Bytes") || !getters.containsKey("get".concat(suffix.substring(0, suffix.length() - 5)))))
      {
        Method getter = entry.getValue();
        Method hasMethod = hazzers.get("has".concat(suffix));
        if (getter != null)
        {
          Object value = Message.invokeGetter(getter, message);
          boolean present;
          if (hasMethod == null)
          {
            // Without a hazzer, only non-default values are printed
            boolean isDefault;
            // Floats and doubles are compared by raw bits, so -0.0 counts as non-default. An
            // ExtendableMessage is default only if it is the same instance that invokeOperation(6)
            // returns.
            if (value instanceof Boolean)
              isDefault = !(Boolean)value;
            else if (value instanceof Integer)
              isDefault = ((Integer)value).intValue() == 0;
            else if (value instanceof Float)
              isDefault = Float.floatToRawIntBits(((Float)value).floatValue()) == 0;
            else if (value instanceof Double)
              isDefault = Double.doubleToRawLongBits(((Double)value).doubleValue()) == 0L;
            else if (value instanceof String)
              isDefault = value.equals("");
            else if (value instanceof ByteData)
              isDefault = value.equals(ByteData.EMPTY);
            else if (value instanceof ExtendableMessage)
              isDefault = value == (Message)((Message)value).invokeOperation(6);
            else
              isDefault = value instanceof Enum && ((Enum<?>)value).ordinal() == 0;
            present = !isDefault;
          }
          else
          {
            // When a has method exists, its Boolean result alone decides whether the field is
            // printed.
            present = (Boolean)Message.invokeGetter(hasMethod, message);
          }
          if (present)
            appendField(builder, indent, suffix, value);
        }
      }
    }
    UnknownFields unknownFields = message.unknownFields;
    if (unknownFields != null)
      for (int i = 0; i < unknownFields.count; i++)
        appendField(builder, indent, String.valueOf(unknownFields.tags[i] >>> 3), unknownFields.values[i]);
  }
}
