#!/usr/bin/env bash
# The start command (README): builds, then starts the app in Robolectric as Android does (src/test/kotlin/com/torrodex/coach/start/StartApp.kt).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile "$@"
for class in com/torrodex/coach/presentation/DCApplication com/torrodex/coach/presentation/splashscreen/SplashScreenActivity; do
  if [ ! -e "target/classes/$class.class" ]; then
    echo "Not started: ${class//\//.} is not in the build yet (see build/excludes.txt), so the manifest's start can't run."
    exit 1
  fi
done
mvn -B -q surefire:test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "$@"
