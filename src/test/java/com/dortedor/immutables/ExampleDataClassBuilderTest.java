/*
 * Checks the builder's contract with JUnit 4: a built value keeps its attributes when the builder
 * changes later, and build reports each unset attribute in the order name, then counter. Null
 * names are refused, from copies any implementation of the interface, and equals, hashCode and
 * toString depend on both attributes.
 */
package com.dortedor.immutables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class ExampleDataClassBuilderTest {
    /**
     * The expected build message starts with this prefix and ends with the unset names in list
     * form, e.g. "[name, counter]", so the trailing space must stay.
     */
    private static final String UNSET = "Cannot build ExampleDataClass, some of required attributes are not set ";

    /**
     * Runs build, expects an IllegalStateException and returns its message so tests can compare
     * the exact text.
     */
    private static String missing(ExampleDataClassBuilder builder) {
        return assertThrows(IllegalStateException.class, builder::build).getMessage();
    }

    @Test
    public void buildsValueThatLaterSettersDoNotChange() {
        ExampleDataClassBuilder builder = new ExampleDataClassBuilder().withName("a").withCounter(1);
        ExampleDataClass value = builder.build();
        builder.withName("b").withCounter(2);
        assertEquals("a", value.getName());
        assertEquals(1, value.counter());
    }

    @Test
    public void incompleteBuildNamesUnsetAttributes() {
        assertEquals(UNSET + "[name, counter]", missing(new ExampleDataClassBuilder()));
        assertEquals(UNSET + "[name]", missing(new ExampleDataClassBuilder().withCounter(1)));
        assertEquals(UNSET + "[counter]", missing(new ExampleDataClassBuilder().withName("a")));
    }

    @Test
    public void nullNameIsRejectedAndStaysUnset() {
        ExampleDataClassBuilder builder = new ExampleDataClassBuilder().withCounter(1);
        // A refused null must leave name unset, so build still lists it as missing.
        assertThrows(NullPointerException.class, () -> builder.withName(null));
        assertEquals(UNSET + "[name]", missing(builder));
        assertThrows(NullPointerException.class, () -> builder.from(null));
    }

    @Test
    public void copiesAnyInstanceThenSettersChangeTheCopy() {
        // A hand-written implementation shows that from reads through the interface methods
        // instead of needing a builder-made value.
        ExampleDataClass other = new ExampleDataClass() {
            public String getName() {
                return "x";
            }

            public int counter() {
                return 7;
            }
        };
        ExampleDataClass copy = new ExampleDataClassBuilder().from(other).withCounter(8).build();
        assertEquals("ExampleDataClass{name=x, counter=8}", copy.toString());
    }

    @Test
    public void equalAttributesGiveEqualValues() {
        ExampleDataClass one = new ExampleDataClassBuilder().withName("a").withCounter(1).build();
        // An unchanged copy must equal the original and share its hash code, while changing either
        // attribute must break equality.
        ExampleDataClass two = new ExampleDataClassBuilder().from(one).build();
        assertEquals(one, two);
        assertEquals(one.hashCode(), two.hashCode());
        assertNotEquals(one, new ExampleDataClassBuilder().from(one).withCounter(2).build());
        assertNotEquals(one, new ExampleDataClassBuilder().from(one).withName("b").build());
        assertEquals("ExampleDataClass{name=a, counter=1}", one.toString());
    }
}
