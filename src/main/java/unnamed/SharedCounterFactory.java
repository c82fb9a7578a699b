/*
 * Lazy factory whose kind byte chooses what invoke builds for a MultiProcessCoordinator. Kind 0
 * yields a file at the coordinator's base path plus suffix e, and kind 1 yields a native
 * SharedCounter mapped over that same kind-0 file. Any other kind yields a file at the base path
 * plus suffix d. Each file is passed to MultiProcessCoordinator.f before it is returned. Checked
 * exceptions leave invoke unwrapped through sneakyThrow.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import androidx.datastore.core.NativeSharedCounter;

import java.io.File;
import java.io.IOException;

public final class SharedCounterFactory extends Lambda implements Function0 {
   public final byte kind;
   public final MultiProcessCoordinator coordinator;

   public SharedCounterFactory(MultiProcessCoordinator coordinator, byte kind) {
      super(0);
      this.kind = kind;
      this.coordinator = coordinator;
   }

   @Override
   public final Object invoke() {
      try {
         byte kind = this.kind;
         MultiProcessCoordinator coordinator = this.coordinator;
         if (kind != 0) {
            File file;
            if (kind != 1) {
               String suffix = coordinator.d;
               file = new File(coordinator.b.getAbsolutePath() + suffix);
               MultiProcessCoordinator.f(file);
               return file;
            } else {
               // The native library must be loaded before any native counter call below.
               System.loadLibrary("datastore_shared_counter");
               file = (File) (new SharedCounterFactory(coordinator, (byte) 0)).invoke();
               ParcelFileDescriptor descriptor = null;

               SharedCounter counter;
               try {
                  descriptor = ParcelFileDescriptor.open(file, 939524096);
                  int fd = descriptor.getFd();
                  NativeSharedCounter nativeCounter = SharedCounter.nativeSharedCounter;
                  // Any nonzero truncation result is treated as failure.
                  if (nativeCounter.nativeTruncateFile(fd) != 0) {
                     throw new IOException("Failed to truncate counter file");
                  }

                  long address = nativeCounter.nativeCreateSharedCounter(fd);
                  // A negative address means the mapping failed.
                  if (address < 0L) {
                     throw new IOException("Failed to mmap counter file");
                  }

                  counter = new SharedCounter(address);
               } catch (Throwable e) {
                  if (descriptor != null) {
                     descriptor.close();
                  }

                  throw e;
               }

               // The descriptor is closed once the mapping exists; the counter is built from the
               // address alone.
               descriptor.close();
               return counter;
            }
         } else {
            String suffix = coordinator.e;
            File file = new File(coordinator.b.getAbsolutePath() + suffix);
            MultiProcessCoordinator.f(file);
            return file;
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without wrapping them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at run time, so any Throwable passes through. The RuntimeException
      // return type lets callers write throw sneakyThrow(...); the method never returns normally.
      throw (T) thrown;
   }
}
