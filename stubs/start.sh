#!/usr/bin/env bash
# Starts the service with the company API stand-in: the stand-in on API_PORT (default 8090), then the service
# (built first where target/omni-printer.jar is missing) with -Dapi.url pointed at it. Run from anywhere.
set -euo pipefail
cd "$(dirname "$0")/.."
API_PORT=${API_PORT:-8090}

[ -f target/omni-printer.jar ] || mvn -B -q package -DskipTests

java stubs/CompanyApiStub.java "$API_PORT" &
STUB_PID=$!
trap 'kill $STUB_PID' EXIT

java -Dapi.url="http://localhost:$API_PORT" -jar target/omni-printer.jar
