package controllers;

import java.util.ArrayList;

/** What a controller reports to: ids of work whose constraint of that controller is met. */
public interface ConstraintsCallback {
    void reportMetConstraints(ArrayList ids);
}
