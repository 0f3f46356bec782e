// Stand-in for the B4X library code module DateUtils (b4a.example.dateutils): the app only declares
// fields of this type and calls none of its subs.
package b4a.example;

public class dateutils {
}
