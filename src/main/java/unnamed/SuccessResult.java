/*
 * Result value wrapping an e90 output, with equality, hashing and text form all based on that
 * output.
 */
package unnamed;

public final class SuccessResult extends wr1 {
    public final e90 outputData;

    public SuccessResult(e90 outputData) {
        this.outputData = outputData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Needs the exact same class, so no other result type is ever equal.
        if (o == null || getClass() != o.getClass()) return false;

        SuccessResult that = (SuccessResult) o;

        // outputData must be non-null, or equals and hashCode throw NullPointerException.
        return outputData.equals(that.outputData);
    }

    @Override
    public int hashCode() {
        // Seeding with the class name's hash makes different result types with equal data likely
        // to hash differently.
        int result = getClass().getName().hashCode();
        result = 31 * result + outputData.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Success {" +
                "mOutputData=" + outputData +
                "}";
    }
}
