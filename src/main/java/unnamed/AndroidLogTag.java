/*
 * Source-retained annotation that also holds a descriptor for a string option named
 * android_log_tag.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AndroidLogTag {
	
	FieldDescriptor logTagOption =  new FieldDescriptor("android_log_tag", String.class, false, false);
}
