// Stands in for the generated ExperimentIdMessageOrBuilder interface, which declares no getter the tree calls.
package unnamed;

public interface ExperimentIdMessageOrBuilder extends MessageLiteOrBuilder {
}
