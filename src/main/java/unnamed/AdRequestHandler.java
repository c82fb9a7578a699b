/*
 * Declares one request-handling method that returns an untyped Object result.
 */
package unnamed;

import ads_mobile_sdk.z34;

public interface AdRequestHandler extends eo3 {
    Object handleRequest(z34 request, e30 continuation);
}
