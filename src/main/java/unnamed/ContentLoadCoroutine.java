/*
 * Runs one of four suspendable bodies chosen by label, and each constructor fills the same four
 * generic slots with different arguments. The coroutine machinery calls invoke, which uses create
 * to copy those slots into a fresh instance bound to the given continuation and scope, then runs
 * invokeSuspend on that copy. Label 0 reads a content URI into a string under a size limit and
 * reports each stage through the model's result flow. Label 1 loads data with a base URL into a
 * web view, label 2 starts a batch of child tasks in a session's coroutine context, and label 3
 * calls a named JavaScript function in a web view.
 */
package unnamed;

import kotlin.Unit;
import android.content.Context;
import android.net.Uri;

import ads_mobile_sdk.AdConfig;
import ads_mobile_sdk.AdConfigTask;
import ads_mobile_sdk.AdContextTask;
import ads_mobile_sdk.AdEventHandler;
import ads_mobile_sdk.AdEventTask;
import ads_mobile_sdk.AdOptions;
import ads_mobile_sdk.AdSession;
import ads_mobile_sdk.AdSessionTask;
import ads_mobile_sdk.AdWebView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public final class ContentLoadCoroutine extends SuspendLambda implements SuspendFunction {

   // Selects which of the four coroutine bodies this instance runs.
   public final byte label;

   /**
    * For labels 0 and 2 this is set only by create, from its scope argument, and is read back as a
    * ConfigProvider; for labels 1 and 3 the constructors store the AdWebView here instead.
    */
   public Object scope;

   /**
    * The meaning of these four slots depends on label, so each branch of create and invokeSuspend
    * must cast them in the same order its constructor stored them.
    */
   public final Object input;
   public final Object context;
   public final Object source;
   public final Object limit;


   /**
    * Label 0 body; scope stays null on this instance until create copies it into a new one and
    * sets scope there.
    */
   public ContentLoadCoroutine(ModelState modelState, Context context, Uri uri, Long limit, Continuation continuation) {
      super(2, continuation);
      this.label = 0;
      this.input = modelState;
      this.context = context;
      this.source = uri;
      this.limit = limit;
   }

   /**
    * Label 2 stores its arguments out of parameter order (session in input, handler in context,
    * adContext in source, config in limit); create reverses this mapping when rebuilding.
    */
   public ContentLoadCoroutine(AdConfig adConfig, AdEventHandler adEventHandler, AdSession adSession, AdContext adContext, Continuation completion) {
      super(2, completion);
      this.label = 2;
      this.input = adSession;
      this.context = adEventHandler;
      this.source = adContext;
      this.limit = adConfig;
   }


   /**
    * Label 1 keeps the web view in scope so create can carry it across; the scope passed to create
    * is not kept for this label.
    */
   public ContentLoadCoroutine(AdWebView webView, Continuation continuation, String baseUrl, String data, String mimeType, String encoding) {
      super(2, continuation);
      this.label = 1;
      this.scope = webView;
      this.input = baseUrl;
      this.context = data;
      this.source = mimeType;
      this.limit = encoding;
   }

   /**
    * Label 3, like label 1, keeps the web view in scope and drops the scope passed to create.
    */
   public ContentLoadCoroutine(AdWebView webView, String functionName, UUID id, String args, String javascriptInterface, Continuation continuation) {
      super(2, continuation);
      this.label = 3;
      this.scope = webView;
      this.input = functionName;
      this.context = id;
      this.source = args;
      this.limit = javascriptInterface;
   }


   @Override
   public final Continuation create(Object scope, Continuation continuation) {
      switch (this.label) {
         case 0: {
            ContentLoadCoroutine contentLoadCoroutine = new ContentLoadCoroutine((ModelState) this.input, (Context) this.context, (Uri) this.source, (Long) this.limit, continuation);
            contentLoadCoroutine.scope = scope;
            return contentLoadCoroutine;
         }

         case 1:
            return new ContentLoadCoroutine((AdWebView) this.scope, continuation, (String) this.input, (String) this.context, (String) this.source, (String) this.limit);

         case 2: {
            ContentLoadCoroutine contentLoadCoroutine = new ContentLoadCoroutine((AdConfig) this.limit, (AdEventHandler) this.context, (AdSession) this.input, (AdContext) this.source, continuation);
            contentLoadCoroutine.scope = scope;
            return contentLoadCoroutine;
         }

         default:
            return new ContentLoadCoroutine((AdWebView) this.scope, (String) this.input, (UUID) this.context, (String) this.source, (String) this.limit, continuation);
      }
   }


   @Override
   public final Object invoke(Object o, Object p1) {
      Unit unitValue = Unit.INSTANCE;
      switch (this.label) {
         case 0: {
            ContentLoadCoroutine contentLoadCoroutine = (ContentLoadCoroutine) create((ConfigProvider) o, (Continuation) p1);
            contentLoadCoroutine.invokeSuspend(unitValue);
            return unitValue;
         }

         case 1: {
            ContentLoadCoroutine contentLoadCoroutine = (ContentLoadCoroutine) create((ConfigProvider) o, (Continuation) p1);
            contentLoadCoroutine.invokeSuspend(unitValue);
            return unitValue;
         }

         case 2: {
            ContentLoadCoroutine contentLoadCoroutine = (ContentLoadCoroutine) create((ConfigProvider) o, (Continuation) p1);
            return contentLoadCoroutine.invokeSuspend(unitValue);
         }

         default: {
            ContentLoadCoroutine contentLoadCoroutine = (ContentLoadCoroutine) create((ConfigProvider) o, (Continuation) p1);
            contentLoadCoroutine.invokeSuspend(unitValue);
            return unitValue;
         }
      }
   }


   @Override
   public final Object invokeSuspend(Object obj) {
      try {
         Unit unitValue = Unit.INSTANCE;

         switch (this.label) {
            case 0: {
               Long limit = (Long) this.limit;
               ConfigProvider configProvider = (ConfigProvider) this.scope;
               // Propagates a failure passed in as the resume value before any work starts; every
               // branch does this first.
               ResultKt.throwOnFailure(obj);
               ModelState modelState = (ModelState) this.input;
               ResultFlow flow = modelState.flow;

               // When the model is already loading, nothing is emitted and the body returns Unit
               // straight away.
               if (!modelState.isLoading()) {
                  Orientation orientation1 = Orientation.Active;
                  // Announces the Active state before the stream is opened, so collectors see it
                  // even if opening fails.
                  ContentResult result1 = new ContentResult(orientation1, null, null, 14);
                  flow.emit(null, result1);

                  boolean interrupted = false;
                  InputStream inputStream = null;

                  try {
                     try {
                        inputStream = ((Context) this.context).getContentResolver().openInputStream((Uri) this.source);
                        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                        StringBuilder sb = new StringBuilder();
                        char[] cArr = new char[1024];
                        do {
                           // Reads up to 1024 characters per pass; cancellation is checked after
                           // each read but before appending, so a cancelled scope closes the flow
                           // and drops that chunk.
                           int read = bufferedReader.read(cArr, 0, 1024);
                           if (!CoroutineScopesKt.isActive(configProvider)) {
                              flow.close(null);
                              return unitValue;
                           }
                           // End of stream emits Success with the whole text; a stream of exactly
                           // the limit still succeeds, e.g. limit 2048 with 2048 chars: after two
                           // reads the length is 2048, which is not above the limit, so the third
                           // read returns -1.
                           if (read == -1) {
                              Orientation orientation2 = Orientation.Success;
                              ContentResult result2 = new ContentResult(orientation2, sb.toString(), null, 12);
                              flow.emit(null, result2);
                              return unitValue;
                           }
                           sb.append(cArr, 0, read);
                        } while (sb.length() <= limit);

                        // Exceeding the limit is reported as Fail carrying -1, distinct from the
                        // exception path below, which carries no value.
                        Orientation orientation3 = Orientation.Fail;
                        Integer arg = new Integer(-1);
                        ContentResult result4 = new ContentResult(orientation3, null, arg, 10);
                        flow.emit(null, result4);
                        return unitValue;
                     } catch (Exception exc) {
                        // Any failure while opening or reading is logged; an active scope gets a
                        // Fail result, while a cancelled one gets the flow closed instead.
                        AppLog.INSTANCE.logError(exc);
                        if (CoroutineScopesKt.isActive(configProvider)) {
                           Orientation orientation4 = Orientation.Fail;
                           ContentResult result5 = new ContentResult(orientation4, null, null, 14);
                           flow.emit(null, result5);
                        } else {
                           flow.close(null);
                        }
                     }
                  } finally {
                     // Runs on every exit from the read loop, including the early returns, so an
                     // opened stream is always released.
                     if (inputStream != null) {
                        // Same close logic as AutoCloseable.close(), including the ExecutorService variant.
                        if (inputStream instanceof AutoCloseable) {
                           inputStream.close();
                        } else if (inputStream instanceof ExecutorService) {
                           ExecutorService executorService = (ExecutorService) inputStream;
                           if (executorService != ForkJoinPool.commonPool()) {
                              boolean terminated = executorService.isTerminated();
                              if (!terminated) {
                                 executorService.shutdown();
                                 while (!terminated) {
                                    try {
                                       terminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                                    } catch (InterruptedException unused) {
                                       if (!interrupted) {
                                          executorService.shutdownNow();
                                          interrupted = true;
                                       }
                                    }
                                 }
                                 if (interrupted) {
                                    Thread.currentThread().interrupt();
                                 }
                              }
                           }
                        } else {
                           CryptoRegistryHandler.throwIllegalArgument();
                           return null;
                        }
                     }
                  }
               }
               return unitValue;
            }

            case 1:
               ResultKt.throwOnFailure(obj);
               ((AdWebView) this.scope).loadDataWithBaseURL(
                     (String) this.input, (String) this.context, (String) this.source, (String) this.limit, null);
               return unitValue;

            case 2: {
               ResultKt.throwOnFailure(obj);
               ConfigProvider configProvider = (ConfigProvider) this.scope;
               AdSession adSession = (AdSession) this.input;
               CoroutineContext coroutineContext = adSession.coroutineContext;
               AdEventHandler adEventHandler = (AdEventHandler) this.context;
               AdContext adContext = (AdContext) this.source;
               // All eight tasks share the same handler, session and context and run in the
               // session's coroutine context under the scope stored by create; the byte arguments
               // select different AdEventTask behaviours.
               CoroutineLauncher.launch(configProvider, coroutineContext, new AdEventTask(adEventHandler, adSession, adContext, null, (byte) 0), 2);
               CoroutineLauncher.launch(configProvider, coroutineContext, new AdEventTask(adEventHandler, adSession, adContext, null, (byte) 1), 2);
               CoroutineLauncher.launch(configProvider, coroutineContext, new AdEventTask(adEventHandler, adSession, adContext, null, (byte) 2), 2);
               CoroutineLauncher.launch(configProvider, coroutineContext, new AdEventTask(adEventHandler, adSession, adContext, null, (byte) 3), 2);
               CoroutineLauncher.launch(configProvider, coroutineContext, new AdConfigTask((AdConfig) this.limit, adEventHandler, adSession, (AdContext) this.source, null), 2);
               CoroutineLauncher.launch(configProvider, coroutineContext, new AdOptions(adEventHandler, adSession, adContext, null), 2);
               CoroutineLauncher.launch(configProvider, coroutineContext, new AdSessionTask(adEventHandler, adSession, adContext, null, (byte) 8, false), 2);
               // Only this last launch's return value is handed back, and invoke returns it
               // unchanged for label 2.
               return CoroutineLauncher.launch(configProvider, coroutineContext, new AdContextTask(adContext, adEventHandler, null, (byte) 18), 2);
            }

            default: {
               ResultKt.throwOnFailure(obj);
               AdWebView webView = (AdWebView) this.scope;

               // Builds a call like cb({"id": "<uuid>", "args": [1], "use_javascript_interface":
               // "true"}); args is inserted without quotes, so it must already be valid JavaScript
               // text, while the id and flag are quoted.
               String format = StringFormat.format(
                     new StringBuilder().append((String) this.input).append("({\"id\": \"").append((UUID) this.context)
                           .append("\", \"args\": ").append((String) this.source),
                     ", \"use_javascript_interface\": \"",
                     (String) this.limit,
                     "\"});"
               );
               // The null callback means the script's result is never read back.
               webView.evaluateJavascript(format, null);
               return unitValue;
            }
         }
      } catch (Throwable throwable) {
         // Every throwable, checked or not, leaves the body unchanged rather than wrapped.
         throw sneakyThrow(throwable);
      }
   }

   // Rethrows checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original throwable is thrown as is; the
      // RuntimeException return type only lets callers write throw in front of the call.
      throw (T) thrown;
   }

}
