package unnamed;

import android.view.View;

public final class SimpleItemHolder extends ItemHolder {
  public SimpleItemHolder(View view) {
    super(view);
  }
}
