/*
 * Builds one value, copies it with a different counter through from, prints both, then prints the
 * message that build throws when the counter was never set.
 */
import com.dortedor.immutables.ExampleDataClass;
import com.dortedor.immutables.ExampleDataClassBuilder;

public class Example {
    public static void main(String[] args) {
        ExampleDataClass first = new ExampleDataClassBuilder().withName("first").withCounter(1).build();
        ExampleDataClass copy = new ExampleDataClassBuilder().from(first).withCounter(2).build();
        System.out.println(first);
        System.out.println(copy);
        try {
            new ExampleDataClassBuilder().withName("no counter").build();
        } catch (IllegalStateException e) {
            System.out.println(e.getMessage());
        }
    }
}
