/*
 * Holds one shared SchemaPair built once from a string type and a 64-bit integer type.
 */
package unnamed;

public abstract class SchemaDefinitions {
    public static final SchemaPair schema;

    static {
        ProtoFieldType typeUnary = ProtoFieldType.STRING;
        ProtoFieldType typeBinary = ProtoFieldType.INT64;
        schema = new SchemaPair(typeUnary, typeBinary);
    }
}
