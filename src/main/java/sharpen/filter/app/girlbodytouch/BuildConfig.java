package sharpen.filter.app.girlbodytouch;

public final class BuildConfig {
}
