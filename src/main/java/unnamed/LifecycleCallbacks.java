package unnamed;

public interface LifecycleCallbacks {
    boolean isReady();

    void onCreate();

    void onPause();

    void onResume();

    void onDestroy();
}
