package app.constraints;

import java.util.List;

/** Told which work ids have all their constraints met. */
public interface ConstraintsListener {
    void onConstraintsMet(List<String> workSpecIds);
}
