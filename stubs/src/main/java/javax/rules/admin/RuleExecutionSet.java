/*
 * Stand-in for the JSR-94 type javax.rules.admin.RuleExecutionSet (the jsr94 jar is not served by Maven Central).
 * Only the type that 001_garlevel names; no members are called. It travels through RMI, so it is Serializable.
 */
package javax.rules.admin;

import java.io.Serializable;

public interface RuleExecutionSet extends Serializable
{
}
