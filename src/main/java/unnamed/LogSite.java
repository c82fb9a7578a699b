/*
 * Describes where a log call came from. Class, method and line have placeholder answers that
 * subclasses can override, and toString gives a readable form.
 */
package unnamed;

public abstract class LogSite implements SiteKey {
   public static final DefaultLogSite SITE_FINDER = new DefaultLogSite();

   public String getClassName() {
      return "<unknown class>";
   }

   public String getMethodName() {
      return "<unknown method>";
   }

   public int getLineNumber() {
      return 0;
   }

   public String getFileName() {
      return null;
   }

   public String getFilePath() {
      return null;
   }

   @Override
   public final String toString() {
      // File name and path are appended only when non-null, so the default output is LogSite{
      // class=<unknown class>, method=<unknown method>, line=0 }.
      StringBuilder builder = new StringBuilder("LogSite{ class=");
      builder.append(this.getClassName());
      builder.append(", method=");
      builder.append(this.getMethodName());
      builder.append(", line=");
      builder.append(this.getLineNumber());
      if (this.getFileName() != null) {
         builder.append(", file=");
         builder.append(this.getFileName());
      }

      if (this.getFilePath() != null) {
         builder.append(", filePath=");
         builder.append(this.getFilePath());
      }

      builder.append(" }");
      return builder.toString();
   }
}
