package tasks;

/**
 * Work done for a chest config.
 */
public interface Task extends Runnable {
}
