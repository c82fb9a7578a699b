/*
 * Keeps a binding, a name and a setup function, and defers building the wrapped resource to a
 * LazyValue driven by a TaskRunner over this holder.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ResourceHolder implements AutoCloseable {
   public final WebViewBinding source;
   public final String name;
   public final Function2 options;
   public final LazyValue lazyResource;

   public ResourceHolder(WebViewBinding delegate, String name, Function2 setup) {
      // getClass() rejects a null name with NullPointerException before any field is set.
      name.getClass();
      this.source = delegate;
      this.name = name;
      this.options = setup;
      TaskRunner initializer = new TaskRunner(this, (byte) 26);

      this.lazyResource = new LazyValue(initializer);
   }

   @Override
   public final void close() throws Exception {
      LazyValue lazy = this.lazyResource;
      // Closes the SqlDatabase only when the lazy value has already been built, so closing never
      // forces its creation.
      if (lazy.isInitialized()) {
         ((SqlDatabase)lazy.getValue()).close();
      }
   }
}
