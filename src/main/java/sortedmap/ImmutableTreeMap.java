/*
 * Keeps an immutable sorted map as a tree of TreeNode values whose nodes carry LLRBNode colors,
 * ordered by the stored comparator. Lookups start at the root and go through findNode, which both
 * containsKey and get use. insert and remove never change this map: each builds a new root,
 * recolors it black and wraps it with the same comparator in a new ImmutableTreeMap. Iteration is
 * handed to TreeMapIterator, which gets the root, an optional start key and the comparator.
 */
package sortedmap;

import com.google.firebase.database.collection.LLRBNode;

import java.util.Comparator;
import java.util.Iterator;

import app.analytics2.TreeMapIterator;
import keys.MapKey;

public final class ImmutableTreeMap extends SortedMapBase {
    public final TreeNode root;
    public final Comparator comparator;

    public ImmutableTreeMap(TreeNode root, Comparator comparator) {
        this.root = root;
        this.comparator = comparator;
    }

    @Override
    public final boolean containsKey(Object key) {
        return findNode(key) != null;
    }

    @Override
    public final Object get(MapKey key) {
        TreeNode node = findNode(key);
        if (node != null) {
            return node.getValue();
        }
        return null;
    }

    @Override
    public final Comparator getComparator() {
        return this.comparator;
    }

    @Override
    public final Object getMinKey() {
        return this.root.getMin().getKey();
    }

    @Override
    public final Object getMaxKey() {
        return this.root.getMax().getKey();
    }

    @Override
    public final SortedMapBase insert(Object key, Object value) {
        TreeNode root = this.root;
        Comparator comparator = this.comparator;
        // The root that insert returns is recolored black before it is wrapped, so every map built
        // here starts from a black root.
        return new ImmutableTreeMap(((ValueNode) root.insert(key, value, comparator)).recolor(LLRBNode.Color.BLACK, null, null), comparator);
    }

    @Override
    public final Iterator iteratorFrom(Object key) {
        return new TreeMapIterator(this.root, key, this.comparator);
    }

    @Override
    public final boolean isEmpty() {
        return this.root.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        // Passes null as the start key, where iteratorFrom passes the caller's key.
        return new TreeMapIterator(this.root, null, this.comparator);
    }

    @Override
    public final SortedMapBase remove(Object key) {
        // A missing key returns this same instance, so removing an absent key builds no new tree
        // and callers can compare by identity.
        if (!containsKey(key)) {
            return this;
        }
        TreeNode root = this.root;
        Comparator comparator = this.comparator;
        // As with insert, the new root is copied with the color black before it is wrapped.
        return new ImmutableTreeMap(root.remove(key, comparator).copy(LLRBNode.Color.BLACK, null, null), comparator);
    }

    // Binary search down the tree; null when the key is absent.
    public final TreeNode findNode(Object key) {
        TreeNode node = this.root;
        // An empty node ends the walk, so the loop expects a non-null root and reaches empty nodes
        // only where a child is missing.
        while (!node.isEmpty()) {
            // With integer keys, looking for 3 under a node holding 5 gives a negative compare and
            // moves left; looking for 7 gives a positive one and moves right.
            int compare = this.comparator.compare(key, node.getKey());
            if (compare < 0) {
                node = node.getLeft();
            } else if (compare == 0) {
                return node;
            } else {
                node = node.getRight();
            }
        }
        return null;
    }

    @Override
    public final int size() {
        return this.root.size();
    }
}
