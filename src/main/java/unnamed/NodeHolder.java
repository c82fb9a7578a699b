/*
 * Hands a fixed SolverNode to NodeProvider callers and always reports itself as non-empty.
 */
package unnamed;

public final class NodeHolder implements NodeProvider {

    public final SolverNode node;

    public NodeHolder(SolverNode solverNode) {
        node = solverNode;
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final SolverNode getNode() {
        return node;
    }
}
