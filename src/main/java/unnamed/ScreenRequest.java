/*
 * Bundle of a screen name, an attribute map, request settings and a path attribute proto, each
 * assigned once in the constructor exactly as passed.
 */
package unnamed;

import java.util.Map;

public final class ScreenRequest {
    public final String name;
    public final Map attributes;
    public final RequestConfig settings;
    public final PathAttrProto pathAttr;
    
    public ScreenRequest(final String name, final Map attributes, final RequestConfig settings, final PathAttrProto pathAttrProto) {
        super();
        this.name = name;
        this.attributes = attributes;
        this.settings = settings;
        this.pathAttr = pathAttrProto;
    }
}
