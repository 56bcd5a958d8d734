#!/usr/bin/env bash
# Starts the app under Robolectric: the server stand-in, then SplashActivity (or the named activity with extras),
# following the screens the app opens; prints each screen and writes target/screens/NN-Name.png.
# usage: ./run-app.sh [ActivityName|full.class.Name [key=value|key:int=1|key:long=1|key:bool=true ...]]
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q -DskipTests test-compile dependency:build-classpath -Dmdep.outputFile=target/test-cp.txt -Dmdep.includeScope=test
activity="${1:-}"; shift || true
rm -rf target/screens
exec java -Drobolectric.usePreinstrumentedJars=false -Xmx3g -Dapp.activity="$activity" -Dapp.extras="$*" \
  -cp "target/test-classes:target/classes:$(cat target/test-cp.txt)" org.junit.runner.JUnitCore com.cymelix.kika.RunApp
