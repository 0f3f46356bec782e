// Stand-in for the B4A runtime's B4AClass: the base of the B4X classes, holding their BA.
package anywheresoftware.b4a;

public interface B4AClass {
    BA getBA();

    boolean IsInitialized();

    abstract class ImplB4AClass implements B4AClass {
        protected BA ba;

        public BA getBA() {
            return ba;
        }

        public boolean IsInitialized() {
            return ba != null;
        }

        // The activity BA the instance lives in.
        public BA getActivityBA() {
            return ba == null ? null : ba.getActivityBA();
        }
    }
}
