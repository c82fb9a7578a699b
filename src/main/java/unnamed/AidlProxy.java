/*
 * Client-side base for Binder interfaces. obtainRequest makes a request parcel that starts with
 * the interface token from descriptor, and the caller then writes its arguments. One of the
 * transact helpers sends the parcel to remote with a transaction code. Helpers that return a reply
 * first run readException, so an exception sent back by the remote side is thrown here; the caller
 * then owns the reply and must recycle it. Every helper recycles the request parcel in a finally
 * block, so a request must never be reused after a call. Several helpers rethrow RemoteException
 * unchecked through sneakyThrow.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AidlProxy implements IInterface {
	/**
	 * Picks the switch branch in transactVoid, obtainRequest and asBinder.
	 */
	public final byte version;
	public final IBinder remote;
	public final String descriptor;

	public AidlProxy(IBinder remote, String descriptor, byte version) {
		this.version = version;
		this.remote = remote;
		this.descriptor = descriptor;
	}

	/**
	 * Synchronous call (flags 0) that blocks until remote replies. If readException throws, the
	 * reply is recycled before the exception propagates, so the caller never receives a reply that
	 * is already spent.
	 */
	public final Parcel transactAndRead(Parcel parcel, int code) throws RemoteException {
		Parcel reply = Parcel.obtain();
        try
        {
            remote.transact(code, parcel, reply, 0);
            // Must run before any result is read, because it consumes the exception header at the
            // start of the reply.
            reply.readException();
        }
		catch (final RuntimeException e) {
			reply.recycle();
			throw e;
		}
		finally {
            // Runs on both success and failure, so the request parcel is released here and callers
            // must not touch it afterwards.
            parcel.recycle();
        }
		return reply;
	}

	/**
	 * Same steps as transactAndRead, but a RemoteException leaves through sneakyThrow undeclared,
	 * so callers need no throws clause yet can still receive it.
	 */
	public final Parcel transactChecked(Parcel parcel, int code) {
		try {
			Parcel reply = Parcel.obtain();
	        try
	        {
	            remote.transact(code, parcel, reply, 0);
	            reply.readException();
	        }
			catch (final RuntimeException e) {
				reply.recycle();
				throw e;
			}
			finally {
	            parcel.recycle();
	        }
			return reply;
		} catch (final RemoteException e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Same steps and ownership rules as transactAndRead.
	 */
	public final Parcel transactForResult(Parcel parcel, int code) throws RemoteException {
		Parcel reply = Parcel.obtain();
        try
        {
            remote.transact(code, parcel, reply, 0);
            reply.readException();
        }
		catch (final RuntimeException e) {
			reply.recycle();
			throw e;
		}
		finally {
            parcel.recycle();
        }
		return reply;
	}

	/**
	 * Same steps as transactChecked: the caller recycles the returned reply, and RemoteException
	 * escapes unchecked.
	 */
	public final Parcel transactWithReply(Parcel parcel, int code) {
		try {
			Parcel reply = Parcel.obtain();
	        try
	        {
	            remote.transact(code, parcel, reply, 0);
	            reply.readException();
	        }
			catch (final RuntimeException e) {
				reply.recycle();
				throw e;
			}
			finally {
	            parcel.recycle();
	        }
			return reply;
		} catch (final RemoteException e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * For calls with no result, the reply is only checked for a remote exception and is then
	 * recycled together with the request in the finally block.
	 */
	public final void transactVoid(Parcel parcel, int code) {
		try {
			switch (version) {
				case 3: {
					final Parcel reply = Parcel.obtain();
					try {
						remote.transact(code, parcel, reply, 0);
						reply.readException();
					} finally {
						parcel.recycle();
						reply.recycle();
					}
					break;
				}
				default: {
					final Parcel reply = Parcel.obtain();
					try {
						remote.transact(code, parcel, reply, 0);
						reply.readException();
					} finally {
						parcel.recycle();
						reply.recycle();
					}
					break;
				}
			}
		} catch (final RemoteException e) {
			throw sneakyThrow(e);
		}
	}


	/**
	 * FLAG_ONEWAY makes transact return without waiting and no reply parcel is passed, so
	 * exceptions on the remote side are never reported back; only a local RemoteException
	 * surfaces, unchecked.
	 */
	public final void transactOneWay(Parcel parcel, int code) {
		try {
			remote.transact(code, parcel, null, IBinder.FLAG_ONEWAY);
		}
		catch (RemoteException e) {
			throw sneakyThrow(e);
		} finally {
			parcel.recycle();
		}
	}

	/**
	 * Same as transactOneWay, with the transaction code fixed at 2.
	 */
	public final void sendOneWay(Parcel parcel) {
		try {
			remote.transact(2, parcel, null, IBinder.FLAG_ONEWAY);
		}
		catch (RemoteException e) {
			throw sneakyThrow(e);
		} finally {
			parcel.recycle();
		}
	}

	/**
	 * The interface token lets the receiving Binder check which interface the call is meant for;
	 * arguments follow it in the parcel.
	 */
	public final Parcel obtainRequest() {
		Parcel _data;
		String descriptor1;
		switch (version) {
			case 2: {
				_data = Parcel.obtain();
				_data.writeInterfaceToken(descriptor);
				return _data;
			}
			case 4: {
				_data = Parcel.obtain();
				descriptor1 = descriptor;
				_data.writeInterfaceToken(descriptor1);
				return _data;
			}
			default: {
				_data = Parcel.obtain();
				descriptor1 = descriptor;
				_data.writeInterfaceToken(descriptor1);
				return _data;
			}
		}
	}

	@Override
	public final IBinder asBinder() {
		// Returns the wrapped remote binder for every version value.
		switch (version) {
			case 0: {
				return remote;
			}
			case 2: {
				return remote;
			}
			case 3: {
				return remote;
			}
			case 4: {
				return remote;
			}
			default: {
				return remote;
			}
		}
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the original checked exception is thrown unchanged. The
		// RuntimeException return type only lets callers write throw sneakyThrow(e), so the
		// compiler sees that path end.
		throw (T) thrown;
	}
}
