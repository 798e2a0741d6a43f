/*
 * List wrapper whose kind, fixed at construction, sets the starting storage and how toString
 * renders it. The one items list serves three uses: entries ordered by their a.b value, text spans
 * that merge when they touch, and key=value strings. Each method casts items to its own element
 * type, so a mixed list fails with ClassCastException.
 */
package svg;

import com.caverock.androidsvg.c_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import text.Span;
import text.SpanGroup;

public final class SvgList {
    public final int kind;
    public ArrayList items;

    public SvgList(int kind) {
        this.kind = kind;
        // Kinds 4 and 6 leave items null, kind 2 starts with capacity 20, and every other kind
        // gets an empty default list.
        switch (kind) {
            default: {
                this.items = new ArrayList();
                break;
            }
            case 0: {
                this.items = new ArrayList();
                break;
            }
            case 2: {
                this.items = new ArrayList(20);
                break;
            }
            case 3: {
                this.items = new ArrayList();
                break;
            }
            case 1: {
                this.items = new ArrayList();
                break;
            }
            case 6: {
                break;
            }
            case 4: {
                this.items = null;
                break;
            }
            case 5: {
                this.items = new ArrayList();
            }
        }
    }

    /**
     * Inserts before the first entry whose a.b is strictly greater, so equal values keep insertion
     * order. For example, with 1 and 3 present, a new 3 goes at the end and a new 2 goes between
     * them.
     */
    public void insertSorted(c_2 entry) {
        if (this.items == null) {
            this.items = new ArrayList();
        }
        int i = 0;
        while (i < this.items.size()) {
            if (((c_2)this.items.get(i)).a.b > entry.a.b) {
                this.items.add(i, entry);
                return;
            }
            ++i;
        }
        this.items.add(entry);
    }

    /**
     * Inserts each src entry through insertSorted, so an ordered list stays ordered; a null src
     * list changes nothing.
     */
    public void appendAll(SvgList src) {
        if (src.items != null) {
            if (this.items == null) {
                this.items = new ArrayList(src.items.size());
            }
            ArrayList arrayList = src.items;
            int size = arrayList.size();
            for (int i = 0; i < size; ++i) {
                Object object = arrayList.get(i);
                this.insertSorted((c_2)object);
            }
        }
    }

    /**
     * Treats an empty input as a no-op and creates the list on first use.
     */
    public void addRange(List list) {
        if (list.isEmpty()) {
            return;
        }
        if (this.items == null) {
            this.items = new ArrayList();
        }
        if (this.items.isEmpty()) {
            this.items.addAll(list);
            return;
        }
        // Example: a last span of type T at start 4 with length 3, followed by a new span of type
        // T at 7 with length 2, becomes one span at 4 with length 5.
        int lastIndex = this.items.size() - 1;
        Span last = (Span)this.items.get(lastIndex);
        Span first = (Span)list.get(0);
        // Merge the first new span into the last one when they are adjacent and of the same type.
        if (last.type == first.type && last.start + last.length == first.start) {
            this.items.set(lastIndex, new Span(last.type, last.start, last.length + first.length));
            this.items.addAll(list.subList(1, list.size()));
        } else {
            this.items.addAll(list);
        }
    }

    /**
     * Spans go through addRange group by group, so the end of one group can merge with the start
     * of the next.
     */
    public void addRanges(List list) {
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            SpanGroup group = (SpanGroup)iterator.next();
            this.addRange(group.getSpans());
        }
    }

    /**
     * Adds text such as name=5 for key "name" and value 5. Kinds 4 and 6 throw
     * NullPointerException here until another method has created the list.
     */
    public void appendKeyValue(Object object, String string) {
        this.items.add(string + "=" + object);
    }

    /**
     * Kind 1 prints the list. Kind 4 prints each entry followed by a newline, or an empty string
     * when the list is null. All other kinds use the default object text.
     */
    public String toString() {
        switch (this.kind) {
            default: {
                break;
            }
            case 0: {
                return super.toString();
            }
            case 1: {
                return this.items.toString();
            }
            case 4: {
                String string;
                if (this.items == null) {
                    string = "";
                } else {
                    StringBuilder stringBuilder = new StringBuilder();
                    Iterator iterator = this.items.iterator();
                    while (iterator.hasNext()) {
                        c_2 entry = (c_2)iterator.next();
                        stringBuilder.append(entry.toString());
                        stringBuilder.append('\n');
                    }
                    string = stringBuilder.toString();
                }
                return string;
            }
        }
        return super.toString();
    }
}
