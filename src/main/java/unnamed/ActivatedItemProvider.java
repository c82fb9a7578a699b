package unnamed;

import com.nordavik.flashlight.service.model.ActivatedItem;

/** A page that holds an item: the mode page's item, or the item an editor works on. */
public interface ActivatedItemProvider {
    ActivatedItem getActivatedItem();
}
