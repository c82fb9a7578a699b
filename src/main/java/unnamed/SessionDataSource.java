package unnamed;

public interface SessionDataSource {
    AsyncResult getSessionData();
}
