/*
 * Declares the name and counter accessors that every built value provides.
 */
package com.dortedor.immutables;

public interface ExampleDataClass {
    String getName();

    int counter();
}
