package unnamed;

public interface ConfigProvider {
   CoroutineContext getConfig();
}
