/*
 * Writes the values of a repeated field to a visitor; when type is 0, handle does nothing.
 */
package unnamed;

import java.util.Iterator;

public final class RepeatKeyWriter {
   public final byte type;

   public RepeatKeyWriter(byte type) {
      this.type = type;
   }

   private void processEntry(FieldDescriptor field, Iterator values, VisitOptions visitor) {
   }

   public final void handle(FieldDescriptor field, Iterator values, VisitOptions visitor) {
      switch (this.type) {
         case 0:
            break;
         default:
            // A field not marked repeated fails here. Past a nesting depth of 20 on the current
            // thread, a splittable field sends each value to the visitor with the field name;
            // otherwise the field writes all its values itself.
            if (!field.repeated) {
               Assertions.fail("non repeating key");
            } else if (field.splittable && ((DepthCounter) DepthCounter.CURRENT.get()).depth > 20) {
               while (values.hasNext()) {
                  String name = field.name;
                  visitor.accept(values.next(), name);
               }
               break;
            } else {
               field.writeAll(values, visitor);
            }
      }

   }
}
