package unnamed;

public interface ScreenComponent extends AsyncResult {
}
