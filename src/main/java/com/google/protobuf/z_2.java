/*
 * Holds a final default instance a and a working message b, first taken from a.t(); the
 * constructor rejects a default whose q() is true. h returns b after, when b.q() is true, running
 * makeImmutable from the registry on it and calling r(). g adds the b0_2.p check, which throws
 * UninitializedMessageException. i swaps in a fresh a.t() merged from b when b.q() is false.
 */
package com.google.protobuf;

public abstract class z_2 implements Cloneable {

    public final b0_2 a;
    public b0_2 b;

    public z_2(b0_2 defaultInstance) {
        this.a = defaultInstance;
        if (defaultInstance.q()) {
            throw new IllegalArgumentException("Default instance must be immutable.");
        }
        this.b = defaultInstance.t();
    }

    @Override
    public final Object clone() {
        z_2 builder = (z_2) a.m(GeneratedMessageLite$MethodToInvoke.NEW_BUILDER);
        // The clone receives this.b itself from h, so both builders then hold the same message
        // object.
        builder.b = h();
        return builder;
    }

    public final b0_2 g() {
        b0_2 result = h();
        if (!b0_2.p(result, true)) {
            throw new UninitializedMessageException();
        }
        return result;
    }

    // Returns the message, making it immutable first while it is still mutable.
    public final b0_2 h() {
        if (!b.q()) {
            return b;
        }
        b0_2 message = this.b;
        g1_2 registry = g1_2.c;
        registry.a(message.getClass()).makeImmutable(message);

        message.r();
        return this.b;
    }

    // Replaces an immutable message with a mutable copy of it.
    public final void i() {
        if (!b.q()) {
            b0_2 newMessage = a.t();
            b0_2 message = this.b;
            g1_2 registry = g1_2.c;
            registry.a(newMessage.getClass()).mergeFrom(newMessage, message);
            this.b = newMessage;
        }
    }
}
