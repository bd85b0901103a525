/*
 * Collects a name and a counter, then builds an immutable value object implementing
 * ExampleDataClass. Each setter clears its bit in initBits, so build() succeeds only after both
 * values are set, either one by one or copied from an existing instance with from(). The built
 * object copies the builder's fields, and its equality and hash depend on both values.
 */
package com.dortedor.immutables;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ExampleDataClassBuilder {
    private static final long INIT_BIT_NAME = 0x1L;
    private static final long INIT_BIT_COUNTER = 0x2L;
    /**
     * Bit 0x1 marks name and bit 0x2 marks counter as not yet set; both start unset. Each setter
     * clears its own bit, and build() requires 0.
     */
    private long initBits = INIT_BIT_NAME | INIT_BIT_COUNTER;

    private String name;
    private int counter;

    /**
     * Copies through the setters, so both bits are cleared; an instance whose name is null makes
     * this throw NullPointerException.
     */
    public final ExampleDataClassBuilder from(ExampleDataClass instance) {
        Objects.requireNonNull(instance, "instance");
        withName(instance.getName());
        withCounter(instance.counter());
        return this;
    }

    public final ExampleDataClassBuilder withName(String name) {
        // Rejecting null here is what lets equalTo and hashCode call name methods without a null
        // check.
        this.name = Objects.requireNonNull(name, "name");
        initBits &= ~INIT_BIT_NAME;
        return this;
    }

    public final ExampleDataClassBuilder withCounter(int counter) {
        this.counter = counter;
        initBits &= ~INIT_BIT_COUNTER;
        return this;
    }

    public ExampleDataClass build() {
        // If only withName was called, initBits is 0x2, so the message ends with [counter].
        if (initBits != 0) {
            throw new IllegalStateException(formatRequiredAttributesMessage());
        }
        return new ImmutableExampleDataClass(this);
    }

    private String formatRequiredAttributesMessage() {
        List<String> attributes = new ArrayList<>();
        if ((initBits & INIT_BIT_NAME) != 0)
            attributes.add("name");
        if ((initBits & INIT_BIT_COUNTER) != 0)
            attributes.add("counter");
        return "Cannot build ExampleDataClass, some of required attributes are not set " + attributes;
    }

    private static final class ImmutableExampleDataClass implements ExampleDataClass {
        private final String name;
        private final int counter;

        /**
         * Fields are copied here, so changing the builder after build() does not affect the built
         * object.
         */
        private ImmutableExampleDataClass(ExampleDataClassBuilder builder) {
            this.name = builder.name;
            this.counter = builder.counter;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public int counter() {
            return counter;
        }

        @Override
        public boolean equals(Object another) {
            if (this == another) return true;
            // Only this class matches, so another ExampleDataClass implementation with equal
            // values is never equal.
            return another instanceof ImmutableExampleDataClass
                    && equalTo((ImmutableExampleDataClass) another);
        }

        private boolean equalTo(ImmutableExampleDataClass another) {
            return name.equals(another.name)
                    && counter == another.counter;
        }

        @Override
        public int hashCode() {
            // Each step computes h*33 + value: h becomes 177573 + name.hashCode(), then that times
            // 33 plus counter, wrapping on int overflow.
            int h = 5381;
            h += (h << 5) + name.hashCode();
            h += (h << 5) + counter;
            return h;
        }

        @Override
        public String toString() {
            return "ExampleDataClass{"
                    + "name=" + name
                    + ", counter=" + counter
                    + "}";
        }
    }
}
