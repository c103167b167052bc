// Stand-in for SwipeRevealLayout's ViewBinderHelper: remembers, per row id, whether the row's
// SwipeRevealLayout is open and whether its swipe is locked, so recycled views show the state
// of the row they are bound to; optionally lets only one row be open at a time.
package com.chauthai.swipereveallayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ViewBinderHelper {
    private final Map<String, Boolean> openStates = new HashMap<>();
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private final Set<String> lockedIds = new HashSet<>();
    private boolean openOnlyOne;

    /** Binds the layout to the row id and gives it that row's open and locked state. */
    public void bind(SwipeRevealLayout layout, final String id) {
        Iterator<Map.Entry<String, SwipeRevealLayout>> bound = layouts.entrySet().iterator();
        while (bound.hasNext()) {
            if (bound.next().getValue() == layout) {
                bound.remove();
            }
        }
        layouts.put(id, layout);
        layout.setStateListener(null);
        if (Boolean.TRUE.equals(openStates.get(id))) {
            layout.open(false);
        } else {
            layout.close(false);
        }
        layout.setLockDrag(lockedIds.contains(id));
        layout.setStateListener(new SwipeRevealLayout.StateListener() {
            @Override
            public void onStateChanged(SwipeRevealLayout changed, boolean opened) {
                openStates.put(id, opened);
                if (opened && openOnlyOne) {
                    closeOthers(id);
                }
            }
        });
    }

    /** With true, opening a row closes the others. */
    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    public void openLayout(String id) {
        openStates.put(id, true);
        SwipeRevealLayout layout = layouts.get(id);
        if (layout != null) {
            layout.open(true);
        }
        if (openOnlyOne) {
            closeOthers(id);
        }
    }

    public void closeLayout(String id) {
        openStates.put(id, false);
        SwipeRevealLayout layout = layouts.get(id);
        if (layout != null) {
            layout.close(true);
        }
    }

    public void lockSwipe(String... ids) {
        setLocked(true, ids);
    }

    public void unlockSwipe(String... ids) {
        setLocked(false, ids);
    }

    private void setLocked(boolean lock, String... ids) {
        for (String id : ids) {
            if (lock) {
                lockedIds.add(id);
            } else {
                lockedIds.remove(id);
            }
            SwipeRevealLayout layout = layouts.get(id);
            if (layout != null) {
                layout.setLockDrag(lock);
            }
        }
    }

    private void closeOthers(String openId) {
        List<String> ids = new ArrayList<>(openStates.keySet());
        for (String id : ids) {
            if (!id.equals(openId) && Boolean.TRUE.equals(openStates.get(id))) {
                closeLayout(id);
            }
        }
    }
}
