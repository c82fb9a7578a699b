/*
 * Runs one listener task against a TaskContext. Kind 0 registers the listener held in a ResultPair
 * and records that pair in context.receivers under its key. Kind 1 looks the pair up by TaskKey
 * and removes it. Readiness and features are read from the same pair, and doExecute reports
 * failures from execute to the StatusCallback.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class ConnectionTaskRunner extends ConfigHolder {
   /**
    * A ResultPair when kind is 0 and a TaskKey when kind is 1; each constructor below sets both
    * together.
    */
   public Object source;
   public byte kind;
   public final StatusCallback callback;

   public ConnectionTaskRunner(TaskKey key, StatusCallback callback) {
      // Type 4 is used for removal by key; the ResultPair constructor passes 3.
      this(4, callback);
      this.kind = 1;
      this.source = key;
   }

   @Override
   public final boolean isReady(TaskContext context) {
      byte kind = this.kind;
      Object source = this.source;
      switch (kind) {
         case 0:
            return ((ResultPair) source).first.ready;
         default: {
            // For a removal task the pair is found by key, and a key that was never registered or
            // was already removed makes the task not ready.
            ResultPair pair = (ResultPair) context.receivers.get((TaskKey) source);
            return pair != null && pair.first.ready;
         }
      }
   }

   @Override
   public final Step[] getFeatures(TaskContext context) {
      byte kind = this.kind;
      Object source = this.source;
      switch (kind) {
         case 0:
            return (Step[]) ((ResultPair) source).first.features;
         default: {
            ResultPair pair = (ResultPair) context.receivers.get((TaskKey) source);
            // Uses the same lookup; a missing pair gives null features.
            return pair == null ? null : (Step[]) pair.first.features;
         }
      }
   }

   @Override
   public final void setFailure(Status status) {
      StatusError error = new StatusError(status);
      this.callback.trySetException(error);
   }

   @Override
   public final void setException(RuntimeException runtimeException) {
      this.callback.trySetException(runtimeException);
   }

   @Override
   public final void doExecute(TaskContext context) throws DeadObjectException {
      try {
         // lets the checked remote exceptions below be caught
         if (false) {
            throw (DeadObjectException) null;
         }

         // Failures are handled three ways: a DeadObjectException becomes a failure status and is
         // rethrown, any other RemoteException only becomes a failure status, and a
         // RuntimeException goes to the callback unchanged.
         this.execute(context);
      } catch (DeadObjectException e) {
         this.setFailure(ConfigHolder.toStatus(e));
         throw e;
      } catch (RemoteException e) {
         this.setFailure(ConfigHolder.toStatus(e));
      } catch (RuntimeException e) {
         this.callback.trySetException(e);
      }

   }

   @Override
   public final void onProgress(ReceiverRecord record, boolean enabled) {
      byte kind = this.kind;
   }

   public final void execute(TaskContext context) {
      switch (this.kind) {
         case 0: {
            RegistrationInfo info = ((ResultPair) this.source).first;
            ApiClient client = context.renderer;
            StatusCallback callback = this.callback;
            ((RemoteCall) ((CallHolder) info.registration).registerCall).accept(client, callback);
            TaskKey key = (TaskKey) ((ParcelableObject) ((ResultPair) this.source).first.listenerHolder).key;
            if (key != null) {
               context.receivers.put(key, (ResultPair) this.source);
            }

            return;
         }
         default: {
            StatusCallback callback = this.callback;
            // Removal takes the pair out of receivers; if it was there, the holder's value and key
            // are cleared, and if nothing was registered the callback gets false.
            ResultPair pair = (ResultPair) context.receivers.remove((TaskKey) this.source);
            if (pair != null) {
               ApiClient client = context.renderer;
               ((UnregisterCall) ((CallHolder) pair.second.calls).unregisterCall).getClass();
               ClientImpl clientImpl = (ClientImpl) client;
               int version = ClientInfo.version;
               ParcelableObject holder = (ParcelableObject) pair.first.listenerHolder;
               holder.value = null;
               holder.key = null;
            } else {
               callback.trySetResult(Boolean.FALSE);
            }

            return;
         }
      }
   }

   private final void notifyError(ReceiverRecord record, boolean enabled) {
   }

   private final void notifySuccess(ReceiverRecord record, boolean enabled) {
   }

   public ConnectionTaskRunner(ResultPair listenerHolder, StatusCallback callback) {
      this(3, callback);
      this.kind = 0;
      this.source = listenerHolder;
   }

   public ConnectionTaskRunner(int type, StatusCallback callback) {
      super(type);
      this.callback = callback;
   }
}
