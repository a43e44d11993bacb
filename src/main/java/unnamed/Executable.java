/*
 * Single-method callback interface; implementers do their work in execute().
 */
package unnamed;

public interface Executable {
    void execute();
}
