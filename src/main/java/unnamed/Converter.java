package unnamed;

public interface Converter {
    Object convert(Continuation continuation);
}
