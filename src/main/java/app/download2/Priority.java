/*
 * Four download priority levels, ordered LOW up to IMMEDIATE.
 */
package app.download2;

public enum Priority {
    LOW, MEDIUM, HIGH, IMMEDIATE
}
