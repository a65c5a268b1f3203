package app.function;

/**
 * A single-method task whose result is an untyped Object, so callers must cast it.
 */
public interface Task2 {

   /**
    * Executes the task.
    */
   Object execute();
}
