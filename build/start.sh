#!/usr/bin/env bash
# Starts the app as its users run it: the server stand-ins, then the launcher activity in Robolectric,
# with the screen printed and one command a line read from standard input.
set -euo pipefail
cd "$(dirname "$0")/.."
[ -f target/libs/android-libs.jar ] || bash build/prepare.sh
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test-classpath.txt -Dmdep.includeScope=test >/dev/null
exec java -Drobolectric.usePreinstrumentedJars=false -Drobolectric.logging=stderr \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" com.bradara.staff.host.StartApp 2>/dev/null
