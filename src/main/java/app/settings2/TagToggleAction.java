/*
 * Flips one location tag between on and off in the repository, then refreshes the shared state
 * from the repository.
 */
package app.settings2;

import androidx.compose.runtime.MutableState;

import com.calvevia.melvolor.model.LocationTag;
import com.calvevia.melvolor.model.repository.LocationFilterRepository;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TagToggleAction implements Function0 {
    public final LocationTag tag;
    public final LocationFilterRepository repository;
    public final MutableState enabledTagsState;

    public TagToggleAction(LocationTag locationTag, LocationFilterRepository locationFilterRepository, MutableState mutableState) {
        this.tag = locationTag;
        this.repository = locationFilterRepository;
        this.enabledTagsState = mutableState;
    }

    @Override
    public final Object invoke() {
        // The new value is the inverse of the tag's presence in the current set: a tag already in
        // the set is turned off, and a missing one is turned on.
        boolean enabled = !((Set) this.enabledTagsState.getValue()).contains(this.tag);
        this.repository.setTagEnabled(this.tag, enabled);
        // Reloads the set from the repository rather than editing the old one, so the state
        // matches what the repository holds after the write.
        this.enabledTagsState.setValue(this.repository.getEnabledTags());
        return Unit.INSTANCE;
    }
}
